// Stand-in for com.tencent.mm.opensdk.modelmsg.WXMediaMessage of the WeChat open SDK: the message
// of a share request, with its title, description and media object.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** What a message carries (here: a web page). */
    public interface IMediaObject {
    }
}
