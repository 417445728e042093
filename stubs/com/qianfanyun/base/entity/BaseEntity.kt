// Stand-in for the base library's answer envelope, which no registry serves.
package com.qianfanyun.base.entity

class BaseEntity<T> {
    var ret = 0
    var data: T? = null
}
