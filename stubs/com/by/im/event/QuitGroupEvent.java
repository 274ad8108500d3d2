// Stand-in for the app maker's IM module (not served): posted when the user has left a group.
package com.by.im.event;

public class QuitGroupEvent {
}
