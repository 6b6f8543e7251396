/*
 * Supplies the Gson reflection type used to parse a MusicFilesDto wrapper.
 */
package music.repository

import com.calrizo.music.data.dto.MusicFilesDto
import com.google.gson.reflect.TypeToken

class MusicFilesTypeToken : TypeToken<MusicFilesDto>()
