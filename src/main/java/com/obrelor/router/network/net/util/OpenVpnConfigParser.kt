/*
 * Reads OpenVPN configuration text line by line into one OpenVpnConfig. Lines inside an inline tag
 * block are collected into inlineFiles under the tag name, and other lines are either skipped as
 * comments or split into an option and its value. Known options fill local variables seeded with
 * OpenVpnConfig's defaults, and any other option goes to extraOptions. A repeated option keeps its
 * last value, while each remote line adds another server.
 */
package com.obrelor.router.network.net.util

/**
 * Parser for OpenVPN configuration text; extracts options and inline keys/certs.
 */
class OpenVpnConfigParser {

    fun parseConfig(configText: String): OpenVpnConfig {
        val lines = configText.lines()

        val remotes = mutableListOf<RemoteServer>()
        val extraOptions = mutableMapOf<String, String>()
        val inlineFiles = mutableMapOf<String, String>()

        // Non-null only while inside a <tag> block; the shared buffer is cleared each time a block
        // closes.
        var currentInlineTag: String? = null
        val currentInlineBlock = java.lang.StringBuilder()

        // Option variables
        var auth: String? = null
        var cipher: String? = null
        var authUserPass = false
        var ca: String? = null
        var cert: String? = null
        var key: String? = null
        var tlsAuth: String? = null
        var dev = "tun"
        var proto = "udp"
        var resolvRetry = "infinite"
        var redirectGateway = false
        var nobind = true
        var persistKey = true
        var persistTun = true
        var compLzo = false
        var verb = 3

        for (rawLine in lines) {
            val line = rawLine.trim()

            // Block lines keep their untrimmed text plus a newline, and lines starting with # are
            // dropped, so "<ca>", "abc", "</ca>" yields inlineFiles["ca"] = "abc\n"; a block that
            // is never closed is not stored.
            if (currentInlineTag != null) {
                if (line == "</$currentInlineTag>") {
                    inlineFiles[currentInlineTag] = currentInlineBlock.toString()
                    currentInlineTag = null
                    currentInlineBlock.clear()
                } else if (!line.startsWith("#")) {
                    currentInlineBlock.append(rawLine).append('\n')
                }
                continue
            }

            if (line.startsWith("<")) {
                // Drops the first and last character, so "<ca>" opens tag "ca"; a closing tag met
                // outside a block is ignored.
                val tag = line.substring(1, line.length - 1)
                if (!tag.startsWith("/")) {
                    currentInlineTag = tag
                }
                continue
            }

            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue

            // Limit 2 keeps everything after the first whitespace run as one value, e.g. "remote
            // host 443 tcp" gives "remote" and "host 443 tcp".
            val parts = line.split("\\s+".toRegex(), limit = 2)
            if (parts.size < 1) continue

            val opt = parts[0]
            val rawValue = if (parts.size >= 2) parts[1] else ""

            // comp-lzo is enabled by any value except "no" in any case, including an empty value,
            // and a non-numeric verb falls back to 3.
            when (opt) {
                "remote" -> {
                    val remoteParts = rawValue.split("\\s+".toRegex())
                    if (remoteParts.size >= 2) {
                        val address = remoteParts[0]
                        // A non-numeric port becomes 1194, and without a third token the protocol
                        // is the proto seen so far, so a later proto line leaves earlier remotes
                        // unchanged.
                        val port = remoteParts[1].toIntOrNull() ?: 1194
                        val proot = if (remoteParts.size >= 3) remoteParts[2] else proto
                        remotes.add(RemoteServer(address, port, proot))
                    } else {
                        // A remote with only an address gets port 0 and no protocol argument.
                        remotes.add(RemoteServer(remoteParts[0], 0))
                    }
                }
                "proto" -> proto = rawValue
                "dev" -> dev = rawValue
                "cipher" -> cipher = rawValue
                "auth" -> auth = rawValue
                "resolv-retry" -> resolvRetry = rawValue
                "nobind" -> nobind = true
                "persist-key" -> persistKey = true
                "persist-tun" -> persistTun = true
                "comp-lzo" -> compLzo = !rawValue.equals("no", ignoreCase = true)
                "verb" -> verb = rawValue.toIntOrNull() ?: 3
                "auth-user-pass" -> authUserPass = true
                "redirect-gateway" -> redirectGateway = true
                "ca" -> ca = rawValue
                "cert" -> cert = rawValue
                "key" -> key = rawValue
                "tls-auth" -> tlsAuth = rawValue
                else -> extraOptions[opt] = rawValue
            }
        }

        return OpenVpnConfig(
            remote = remotes,
            auth = auth,
            cipher = cipher,
            authUserPass = authUserPass,
            ca = ca,
            cert = cert,
            key = key,
            tlsAuth = tlsAuth,
            dev = dev,
            proto = proto,
            resolvRetry = resolvRetry,
            redirectGateway = redirectGateway,
            nobind = nobind,
            persistKey = persistKey,
            persistTun = persistTun,
            compLzo = compLzo,
            verb = verb,
            extraOptions = extraOptions,
            inlineFiles = inlineFiles
        )
    }
}
