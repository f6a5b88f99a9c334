package com.mirenix;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen that the wallet opens. Its screen belongs to another part of the app, not to this code.
 */
public class ShuvoHomeActivity extends AppCompatActivity {
}
