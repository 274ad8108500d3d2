// Temporary stand-in, only so that the rank pages compile on this branch while the profile page
// (src/main/java/.../activity/PersonalDetailsActivityCSSJ.java, another issue) is not joined yet.
// Delete this file when that page joins.
package com.torteren.secondmoveliveproject.activity;

import androidx.appcompat.app.AppCompatActivity;

public class PersonalDetailsActivityCSSJ extends AppCompatActivity {
}
