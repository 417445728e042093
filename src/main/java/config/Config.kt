/*
 * Mutable global settings that are read when used; apiBaseUrl must end with a slash, as Retrofit
 * requires of base URLs.
 */
package config

object Config {
    var isNewPostEnabled = true

    var apiBaseUrl = "http://localhost:8080/"

    var wechatAppId = "wx_app_id"

    var wechatMiniProgramId = "gh_mini_program_id"
}
