package org.cocos2dx.javascript.bridge

import androidx.appcompat.app.AppCompatActivity

/** The activity that hosts the game and answers its bridge's calls. */
open class PluginActivity : AppCompatActivity()
