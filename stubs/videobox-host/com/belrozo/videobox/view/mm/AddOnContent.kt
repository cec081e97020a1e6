// Stand-in for the host program's content of an app (add-on) message: links and element nodes.
package com.belrozo.videobox.view.mm

class AddOnContent(val nodes: List<Node>) {
    class Link(val url: String, val text: String?)

    class Node(val type: String, val text: String?, val link: Link?)
}
