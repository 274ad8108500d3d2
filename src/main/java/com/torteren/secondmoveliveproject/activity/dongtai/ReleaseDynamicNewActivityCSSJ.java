package com.torteren.secondmoveliveproject.activity.dongtai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so the profile page compiles: the posting screen (ReleaseDynamicNewActivityCSSJ.kt, not joined yet) is issue 7's; that screen replaces this file.
 */
public class ReleaseDynamicNewActivityCSSJ extends AppCompatActivity {
}
