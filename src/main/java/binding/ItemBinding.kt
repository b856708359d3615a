package binding

import android.view.View

/** A task row's views (item_tarefa); kind 4 is the row the task lists build. */
class ItemBinding(
    @JvmField val rootLayout: View,
    @JvmField val itemLayout: View,
    @JvmField val progressTempoTarefa: View,
    @JvmField val txtComponente: View,
    @JvmField val txtDataFim: View,
    @JvmField val txtDataInicio: View,
    @JvmField val txtQtdDias: View,
    @JvmField val txtStatus: View,
    @JvmField val txtTarefa: View,
    @JvmField val kind: Int
)
