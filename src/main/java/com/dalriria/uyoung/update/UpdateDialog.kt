/*
 * Shows an app update prompt built from an UpdateAppBean and downloads the new package when the
 * user accepts. The companion's show creates the dialog and calls showDialog, which sets force
 * mode, wires the buttons and then shows the dialog. The accept button starts UpdateDownloader and
 * turns its listener callbacks into progress text and dismissal. Showing, accepting and dismissing
 * are each reported to SAStatistics.
 */
package com.dalriria.uyoung.update

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.UpdateAppBean
import com.dalriria.uyoung.statistics.SAStatistics

class UpdateDialog : Dialog {

    constructor(context: Context) : super(context, R.style.progress_dialog) {
        init(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init(context)
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    ) {
        init(context)
    }

    /**
     * The layout is set on the window here, so every later findViewById depends on this running in
     * each constructor.
     */
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_update, null)
        window?.setContentView(view)
    }

    fun showDialog(data:UpdateAppBean?){
        // Without both a download URL and its MD5, the dialog is never shown and nothing is
        // tracked.
        if (data?.url.isNullOrEmpty() || data?.url_md5.isNullOrEmpty()){
            return
        }
        // A forced update hides the close and cancel controls and blocks back-press and
        // outside-touch cancelling, which leaves the download's status callback as the dialog's
        // own way out.
        var isForce=data?.is_force ?: false
        setCancelable(!isForce)
        setCanceledOnTouchOutside(!isForce)
        findViewById<ImageView>(R.id.closeUpdateDialog).visibility=if(isForce) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.match_cancel).visibility=if(isForce) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.message).text=data?.content
        findViewById<TextView>(R.id.match_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                SAStatistics.track("app_basic", "update_click")

                // Swaps the accept button for the progress bar, starting at 0%.
                findViewById<TextView>(R.id.match_ok).visibility= View.GONE
                findViewById<FrameLayout>(R.id.progressBarLayout).visibility=View.VISIBLE
                var progressValue=0
                findViewById<TextView>(R.id.progressBarValue).text="${progressValue}%"
                UpdateDownloader.downloadNewestApk(data?.url!!, data.url_md5!!, object : ProgressListener {
                    override fun onStatus(status: Int) {
                        // UI work is posted to a view so that it runs on the main thread; any
                        // status value closes the dialog.
                        findViewById<FrameLayout>(R.id.progressBarLayout).post(object :Runnable{
                            override fun run() {
                                dismiss()
                            }
                        })
                    }

                    override fun onProgress(totalSize: Long, downSize: Long) {
                        findViewById<FrameLayout>(R.id.progressBarLayout).post(object :Runnable{
                            override fun run() {
                                // The percentage comes from bytes: 512 of 2048 gives 25. The bar
                                // only moves forward, so repeated or lower values are ignored.
                                var percent=(downSize * 100 / totalSize).toInt()
                                if (percent>progressValue){
                                    progressValue=percent
                                    findViewById<ProgressBar>(R.id.progressBar).progress=progressValue
                                    findViewById<TextView>(R.id.progressBarValue).text="${progressValue}%"
                                }
                            }
                        })
                    }
                })

            }
        })
        findViewById<TextView>(R.id.match_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.closeUpdateDialog).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        show()
        // Registered after show(), this listener fires on every later dismiss, including the close
        // from the download status, and reports update_cancel.
        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                SAStatistics.track("app_basic", "update_cancel")
            }
        })
    }
    override fun show() {
        super.show()
        // Tracks update_show each time the dialog is displayed, after the window is shown.
        SAStatistics.track("app_basic", "update_show")
    }
    companion object {
        /**
         * Returns the dialog even when showDialog skipped showing it because of missing data.
         */
        fun show(context: Context, data:UpdateAppBean?):UpdateDialog{
            var updateDialog=UpdateDialog(context)
            updateDialog.showDialog(data)
            return updateDialog
        }
    }
}
