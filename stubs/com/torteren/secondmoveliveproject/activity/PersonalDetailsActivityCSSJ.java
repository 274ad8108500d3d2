// PLACEHOLDER, compile only (issue 18): the profile screen is src/main/java/.../activity/
// PersonalDetailsActivityCSSJ.java, joined by issue 10. Delete this file when that one joins.
package com.torteren.secondmoveliveproject.activity;

import androidx.appcompat.app.AppCompatActivity;

public class PersonalDetailsActivityCSSJ extends AppCompatActivity {
}
