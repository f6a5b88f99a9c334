package com.mirenix;

import androidx.appcompat.app.AppCompatActivity;

/**
 * History screen that the wallet opens. Its screen belongs to another part of the app, not to this code.
 */
public class ShuvoHistoryActivity extends AppCompatActivity {
}
