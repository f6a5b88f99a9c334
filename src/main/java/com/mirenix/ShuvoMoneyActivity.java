package com.mirenix;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Add money and withdraw screen that the wallet opens. Its screen belongs to another part of the app, not to this code.
 */
public class ShuvoMoneyActivity extends AppCompatActivity {
}
