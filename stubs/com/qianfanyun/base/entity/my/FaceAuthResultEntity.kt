// Stand-in for the base library's face-auth answer, which no registry serves.
package com.qianfanyun.base.entity.my

class FaceAuthResultEntity {
    var status: Int? = null
}
