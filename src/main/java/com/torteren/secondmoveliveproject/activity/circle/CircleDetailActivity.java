package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so the profile page compiles: the circle page is issue 16's; that screen replaces this file.
 */
public class CircleDetailActivity extends AppCompatActivity {
}
