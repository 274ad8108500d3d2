package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A circle's page, by the "circle_id" extra (the circles issue writes the screen; this is the
 * smallest form its callers need).
 */
public class CircleDetailActivity extends AppCompatActivity {
}
