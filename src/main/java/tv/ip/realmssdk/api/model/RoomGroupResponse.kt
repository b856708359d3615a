/*
 * Parsed room group whose roomGroup getter builds a fresh RoomGroup each read.
 */
package tv.ip.realmssdk.api.model

import tv.ip.realmssdk.model.RoomGroup

data class RoomGroupResponse(val id: Long, val name: String) {

    val roomGroup: RoomGroup
        get() = RoomGroup(id = id, name = name)
}
