package state

/** Text status posted by LoginViewModel.status (Facebook sign-in); empty text means it failed. */
data class TextState(val text: String? = null)
