/*
 * Six media kinds, from links and YouTube video to PDF and MP3 audio, with no extra data.
 */
package br.gov.sp.educacao.saladofuturo.data.model;

public enum TipoMidiaQuestao {
    LINK,
    VIDEO_YOUTUBE,
    IMAGEM,
    PDF,
    VIDEO_MP4,
    AUDIO_MP3
}
