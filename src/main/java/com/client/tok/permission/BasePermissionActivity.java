package com.client.tok.permission;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that draw their own header (no title bar of BaseTitleActivity).
 */
public class BasePermissionActivity extends AppCompatActivity {
}
