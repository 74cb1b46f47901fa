/*
 * Loads one raw sound into a SoundPool when built and plays it on demand at full volume on both
 * channels, once, at normal rate.
 */
package com.dorlaria.check

import android.media.AudioAttributes
import android.media.SoundPool
import com.ys.zzkp.R
import com.ys.zzkp.bus.application.App
import com.ys.zzkp.sys.net.BaseRepository

class SoundPlayer : BaseRepository() {
    private var soundIds = HashMap<Int, Int>()
    private var audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()
    private val soundPool: SoundPool = SoundPool.Builder()
        .setAudioAttributes(audioAttributes)
        .setMaxStreams(15)
        .build()

    /**
     * SoundPool.load works in the background, so a play call made before loading ends may stay
     * silent.
     */
    init {
        // 加载音频资源
        soundIds[0] = soundPool.load(App.context, R.raw.wisper,1)
    }

    fun playSound() {
        soundPool.play(soundIds[0] ?: 0, 1f, 1f, 0, 0, 1f)
    }
}
