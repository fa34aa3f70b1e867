/*
 * Subclasses call super.onCreate first, since the layout and the action bar are set there before
 * they fill the content container.
 */
package xyz.fenvaria.messenger.shared.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import xyz.fenvaria.messenger.shared.R

/** A plain screen: a toolbar as the action bar over a settings_content container that subclasses fill. */
abstract class AbstractSimpleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple)
        // The layout must hold a Toolbar with the id toolbar.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }
}
