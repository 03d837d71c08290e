/*
 * Reply shape with one text field; the score-insert and gallery-upload requests use it.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Structure.BaseResult;

public class Result {
    public String sResult;
}
