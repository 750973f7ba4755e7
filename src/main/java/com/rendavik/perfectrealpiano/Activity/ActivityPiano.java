package com.rendavik.perfectrealpiano.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The piano keyboard.
 */
public class ActivityPiano extends AppCompatActivity {
}
