package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Main activity state: a pop of the back stack waits in [pendingPop] until [entries] has items. */
class LevelerViewModel : ViewModel() {
    /**
     * Starts as an empty list, not null, so observers always receive a list.
     */
    val entries = MutableLiveData<List<Any>>(emptyList())
    var pendingPop = false
}
