package main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** MainActivity's notice flag: whether unread notices wait (MainActivityCallback 2); the my-page tab shows a badge while they do. */
class MainActivityViewModel : ViewModel() {
    val isExistsNotification = MutableLiveData(false)
}
