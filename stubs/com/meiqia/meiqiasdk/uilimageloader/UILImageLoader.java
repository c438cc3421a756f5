// Stand-in for the Meiqia SDK's image loader (com.meiqia.meiqiasdk.uilimageloader.UILImageLoader),
// which loads pictures in the chat screen. The stand-in chat screen shows text only.
package com.meiqia.meiqiasdk.uilimageloader;

public class UILImageLoader {
}
