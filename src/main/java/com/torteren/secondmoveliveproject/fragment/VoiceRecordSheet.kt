package com.torteren.secondmoveliveproject.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.czt.mp3recorder.MP3Recorder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torteren.secondmoveliveproject.R
import java.io.File

/**
 * Records a voice clip as an mp3 file: the record button starts, the same button finishes (or the
 * clip finishes by itself at maxDuration seconds) and hands the seconds and the file's path to
 * onRecorded; cancel drops the clip and calls onCancel.
 */
class VoiceRecordSheet : BottomSheetDialogFragment() {
    /** What the clip is for, as the caller sets it (3: a dynamic's voice). */
    var mode = 0
    /** The longest clip, in seconds. */
    var maxDuration = 60
    var onCancel: (() -> Unit)? = null
    var onRecorded: ((Int, String) -> Unit)? = null

    private var recorder: MP3Recorder? = null
    private var file: File? = null
    private var seconds = 0
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var tvTime: TextView
    private lateinit var tvRecord: TextView

    private val tick = object : Runnable {
        override fun run() {
            seconds++
            showTime()
            if (seconds >= maxDuration) finishRecording() else handler.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.voice_record_sheet, container, false)
        tvTime = view.findViewById<TextView>(R.id.tv_time)!!
        tvRecord = view.findViewById<TextView>(R.id.tv_record)!!
        showTime()
        tvRecord.setOnClickListener {
            if (recorder == null) startRecording() else finishRecording()
        }
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
            stopRecording()
            file?.delete()
            onCancel?.invoke()
        }
        return view
    }

    private fun startRecording() {
        val clip = File(requireContext().cacheDir, "voice_${System.currentTimeMillis()}.mp3")
        recorder = MP3Recorder(clip).apply { start() }
        file = clip
        seconds = 0
        tvRecord.setText(R.string.voice_record_finish)
        handler.postDelayed(tick, 1000)
    }

    private fun stopRecording() {
        handler.removeCallbacks(tick)
        recorder?.stop()
        recorder = null
    }

    private fun finishRecording() {
        stopRecording()
        onRecorded?.invoke(seconds, file!!.absolutePath)
        dismiss()
    }

    private fun showTime() {
        tvTime.text = "${seconds}s / ${maxDuration}s"
    }

    override fun onDestroyView() {
        stopRecording()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = VoiceRecordSheet()
    }
}
