package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so the profile page compiles: joining a circle is issue 16's; that screen replaces this file.
 */
public class CircleJoinActivity extends AppCompatActivity {
}
