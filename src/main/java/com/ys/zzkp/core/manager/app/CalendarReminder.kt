/*
 * Creates and removes calendar events with alert reminders, keyed by the caller's int id.
 * SharedPreferences maps each id to its event row, so add replaces, cancel deletes and isSet
 * checks without querying the provider. Events go into the first calendar found, or into a local
 * one created on demand.
 */
package com.ys.zzkp.core.manager.app

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.ys.zzkp.R
import com.ys.zzkp.bus.application.App
import java.util.TimeZone

/** Calendar events with a reminder, known by the app's own ids (the event ids are kept in prefs). */
object CalendarReminder {
    private val prefs get() = App.getContext().getSharedPreferences("calendar_reminder", Context.MODE_PRIVATE)
    private val resolver get() = App.getContext().contentResolver

    /** Adds (or replaces) reminder [id]: an event [title] at [time] ms, alerting [minutes] before. */
    fun add(id: Int, title: String?, time: Long, minutes: Int) {
        // Cancels first, so adding the same id twice leaves one event.
        cancel(id)
        val event = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId())
            put(Events.TITLE, title)
            put(Events.DTSTART, time)
            // Events last ten minutes: 10 × 60 000 ms past the start.
            put(Events.DTEND, time + 10 * 60_000)
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(Events.HAS_ALARM, 1)
        }
        // The insert returns the new event's URI; its last segment is the event id.
        val eventId = ContentUris.parseId(resolver.insert(Events.CONTENT_URI, event)!!)
        resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
            put(Reminders.EVENT_ID, eventId)
            put(Reminders.MINUTES, minutes)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        })
        // Keyed by the id as text, so reminder 7 is stored under "7".
        prefs.edit().putLong(id.toString(), eventId).apply()
    }

    /**
     * True while an id has a stored event, whether or not that event still exists in the calendar.
     */
    fun isSet(id: Int) = prefs.contains(id.toString())

    fun cancel(id: Int) {
        val eventId = prefs.getLong(id.toString(), -1)
        // -1 marks an id with no stored event, so there is nothing to delete.
        if (eventId < 0) return
        resolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), null, null)
        prefs.edit().remove(id.toString()).apply()
    }

    /** The first calendar on the device, or a new local one. */
    private fun calendarId(): Long {
        resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)?.use {
            // Returning from inside use still closes the cursor.
            if (it.moveToFirst()) return it.getLong(0)
        }
        val name = App.getContext().getString(R.string.app_name)
        val uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, name)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build()
        return ContentUris.parseId(resolver.insert(uri, ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, name)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.NAME, name)
            put(Calendars.CALENDAR_DISPLAY_NAME, name)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.OWNER_ACCOUNT, name)
            put(Calendars.VISIBLE, 1)
            put(Calendars.SYNC_EVENTS, 1)
        })!!)
    }
}
