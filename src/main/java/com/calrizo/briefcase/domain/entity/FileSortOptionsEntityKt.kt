/*
 * Declares one file-private constant, 31, under the JVM class name FileSortOptionsEntityKt.
 */
@file:JvmName("FileSortOptionsEntityKt")

package com.calrizo.briefcase.domain.entity

private const val DEFAULT_RANDOMISER = 31
