// Multifile class facade; its declarations live in the other files of this class.
@file:JvmName("HotMapDialogBase")
@file:JvmMultifileClass

package yi0
