package com.torteren.secondmoveliveproject.activity

import androidx.appcompat.app.AppCompatActivity

// Placeholders so the profile page compiles: the voice rooms it returns to (identity "audience" /
// "master") are not in this tree yet; the live-room issue's screens replace this file.
class VoiceRoomNewAudienceActivity : AppCompatActivity()

class VoiceRoomMasterActivity : AppCompatActivity()
