package com.torteren.secondmoveliveproject.activity.mine;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so the profile page compiles: editing one's profile is issue 11's; that screen replaces this file.
 */
public class EditDataActivity extends AppCompatActivity {
}
