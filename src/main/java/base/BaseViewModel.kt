package base

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models.
 */
open class BaseViewModel : ViewModel()
