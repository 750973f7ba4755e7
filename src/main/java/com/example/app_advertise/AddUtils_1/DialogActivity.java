package com.example.app_advertise.AddUtils_1;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The exit question that back on ActivityStart opens.
 */
public class DialogActivity extends AppCompatActivity {
}
