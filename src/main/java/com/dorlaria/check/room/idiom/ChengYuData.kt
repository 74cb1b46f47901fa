package com.dorlaria.check.room.idiom

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ys.zzkp.bus.net.model.BaseVm
import java.io.Serializable

/**
 * 成语表 cy 的实体
 */
@Entity(tableName = "cy")
data class ChengYuData(
    @PrimaryKey @ColumnInfo(name = "ID", typeAffinity = ColumnInfo.INTEGER)
    var ID: Int? = 0,
    var name: String = "",
    var spell: String = "",
    var content: String = "",
    var derivation: String? = "",
    var samples: String? = "",
) : BaseVm(), Serializable
