/*
 * Copies eight song fields between the two types. convert fills a new metadata object field by
 * field through setters, and convertBack passes the same fields, in the same order, to the
 * transfer object's constructor.
 */
package app.music.mapper;

import com.calrizo.music.data.dto.MusicFileDto;
import com.calrizo.objects.MusicMetadata;

import app.convert.TwoWayConverter;
import kotlin.jvm.internal.Intrinsics;

/* Converts MusicFileDto to MusicMetadata and vice versa */
public final class MusicMetadataMapper implements TwoWayConverter {

	@Override
	public final Object convert(final Object o) {
		// The cast runs before the null check. A null input passes the cast and then fails the
		// non-null check, while an object of another type throws ClassCastException.
		final MusicFileDto input = (MusicFileDto) o;
		Intrinsics.checkNotNullParameter(input, "input");
		MusicMetadata songMetadata = new MusicMetadata();
		songMetadata.setFileId(input.getFileId());
		songMetadata.setTitle(input.getTitle());
		songMetadata.setArtist(input.getArtist());
		songMetadata.setAlbumArtists(input.getAlbumArtists());
		songMetadata.setAlbumTitle(input.getAlbumTitle());
		songMetadata.setYear(input.getYear());
		songMetadata.setGenre(input.getGenre());
		songMetadata.setAccountId(input.getAccountId());
		return songMetadata;
	}

	@Override
	public final Object convertBack(final Object o) {
		final MusicMetadata output = (MusicMetadata) o;
		Intrinsics.checkNotNullParameter(output, "output");
		Integer accountId;
		// A missing account id is stored as 0
		return new MusicFileDto(output.getFileId(), output.getTitle(), output.getArtist(), output.getAlbumArtists(), output.getAlbumTitle(), output.getYear(), output.getGenre(), (accountId = output.getAccountId()) != null ? accountId.intValue() : 0);
	}
}
