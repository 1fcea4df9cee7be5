/*
 * Pairs a group name with a list of picture models. Only the list can be read back, and the list
 * passed in is stored by reference.
 */
package com.melvelio.shellbusiness.yuntongxun.data;

import com.melvelio.shellbusiness.yuntongxun.chat.model.PictureModel;

import java.util.ArrayList;

public class PictureGroup
{
    private String groupName;
    private ArrayList<PictureModel> pictures;

    public PictureGroup(String groupName, ArrayList<PictureModel> pictures)
    {
        this.groupName = groupName;
        this.pictures = pictures;
    }

    public ArrayList<PictureModel> getPictures()
    {
        return pictures;
    }
}
