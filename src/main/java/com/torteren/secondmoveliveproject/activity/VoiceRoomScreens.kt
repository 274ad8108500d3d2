package com.torteren.secondmoveliveproject.activity

import androidx.appcompat.app.AppCompatActivity

// The voice rooms the profile page returns to (identity "audience" / "master"). No file holds them
// and nothing opens the profile page with those identities (the live rooms pass "VideoAudience" /
// "VideoMaster" to other screens): empty screens, so that the page's back action compiles.
class VoiceRoomNewAudienceActivity : AppCompatActivity()

class VoiceRoomMasterActivity : AppCompatActivity()
