// Stand-in for DKPlayer's IJK player module (ijkplayer is native and not served): hands playback on
// to DKPlayer's Android MediaPlayer factory.
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

public class IjkPlayerFactory extends AndroidMediaPlayerFactory {
}
