package com.torteren.secondmoveliveproject.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so the circle lists compile: the dynamic detail screen is DynamicDetailsActivityCSSJ,
 * which joins with its own issue; its callers are then pointed at it and this class goes.
 */
public class DynamicDetailsActivity extends AppCompatActivity {
}
