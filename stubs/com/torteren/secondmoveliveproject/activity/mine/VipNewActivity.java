// PLACEHOLDER, compile only (issue 18): the VIP screen is src/main/java/.../activity/mine/
// VipNewActivity.java, joined by issue 13. Delete this file when that one joins.
package com.torteren.secondmoveliveproject.activity.mine;

import androidx.appcompat.app.AppCompatActivity;

public class VipNewActivity extends AppCompatActivity {
}
