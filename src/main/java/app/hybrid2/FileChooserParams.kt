package app.hybrid2

import android.content.Intent
import android.net.Uri

/*
 * Defines the file-chooser parameters.
 */
interface FileChooserParams : Tagged {
    /*
     * Accept types to filter the files in file picker.
     */
    fun getAcceptTypes(): Array<String?>?

    /*
     * A hint for the default file name, or null.
     */
    fun getFilenameHint(): String?

    /*
     * The file chooser mode.
     */
    fun getMode(): Int

    /*
     * Whether the 'capture' attribute of &lt;input type="file"&gt; is set or not
     */
    fun isCaptureEnabled(): Boolean

    /*
     * The file chooser title.
     */
    fun getTitle(): CharSequence?

    /*
     * Parses the result of the intent.
     */
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?

    /*
     * Creates a default intent.
     */
    fun createIntent(): Intent?
}
