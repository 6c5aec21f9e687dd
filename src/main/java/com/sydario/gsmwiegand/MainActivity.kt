package com.sydario.gsmwiegand

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher activity: its layout hosts the NavHostFragment that runs the navigation graph.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
