package compat;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.bar.ActivityWithActionBar;

/**
 * Base class of the app's activities; screens reach its support action bar through ActivityWithActionBar.
 */
public class CompatActivity extends AppCompatActivity implements ActivityWithActionBar {
}
