package com.dorlaria.check.room.timu

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.ys.zzkp.bus.net.model.BaseVm
import java.io.Serializable

/**
 * 成语
 */
@Entity(tableName = "chengyu")
data class AIdiomData(
    @PrimaryKey @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    var id: Int = 0,
    var idiom: String = "", // 成语
    var state: Int = 0,
    var like: Int = 0,
    @Ignore
    var spell: String = "",
    @Ignore
    var content: String = "",
    @Ignore
    var derivation: String? = "",
    @Ignore
    var samples: String? = "",
) : BaseVm(), Serializable
