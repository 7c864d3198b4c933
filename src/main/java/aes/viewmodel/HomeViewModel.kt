package aes.viewmodel

import androidx.lifecycle.ViewModel
import api.ApiService

/** The home graph's view model; the screens read their data through AesViewModel. */
class HomeViewModel(private val api: ApiService) : ViewModel()
