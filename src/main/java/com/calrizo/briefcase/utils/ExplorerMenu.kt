/*
 * Maps menu item resource ids to named explorer actions, so click handlers can branch on an enum
 * instead of raw ids.
 */
package com.calrizo.briefcase.utils

import com.openaccess.R

enum class ExplorerMenu(val id: Int) {
    SEARCH(R.id.search),
    SLIDESHOW(R.id.slideshow),
    ADD_TO_PLAYLIST(R.id.addToPlaylist),
    UPLOAD(R.id.uploadImage),
    TAKE_PHOTO(R.id.takePhoto),
    CREATE_FOLDER(R.id.createFolder),
    DELETE(R.id.delete),
    RENAME(R.id.rename),
    DOWNLOAD(R.id.download),
    OPEN(R.id.view),
    SHARE(R.id.share),
    SHARE_WITH_APP(R.id.share_with_app),
    SHARE_PUBLIC_LINK(R.id.share_public_link),
    STREAM(R.id.stream),
    UNKNOWN(0);


    companion object {
        /**
         * Lookup table built once from every constant; findById returns UNKNOWN for any id not
         * listed, such as an id from another menu, and findById(0) also returns UNKNOWN.
         */
        private val map = ExplorerMenu.values().associateBy(ExplorerMenu::id)
        fun findById(id: Int): ExplorerMenu {
            return map[id] ?: ExplorerMenu.UNKNOWN
        }
    }
}
