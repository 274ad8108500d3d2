package com.torteren.secondmoveliveproject.activity.mine

import androidx.appcompat.app.AppCompatActivity

// Placeholder so the profile page compiles while VipNewActivity.java (issue 13's) is not joined in
// this tree: delete this file when that one joins.
class VipNewActivity : AppCompatActivity()
