-- XMPP server of the app's neighbour chat (Debian's prosody 0.12), on this machine only: c2s on
-- 127.0.0.1:5222 with the domain 127.0.0.1 (the app's xmpp_server setting is both the address and
-- the domain), the group chat service conference.127.0.0.1, accounts kept in memory. The backend
-- replacement opens its users' accounts through the ad-hoc admin commands of its own account
-- "backend", which it registers in-band. Files (pid, log, certificate, the module
-- roster_cache_purge) in /tmp/smartcommunity-prosody, made by .ci/start-prosody. The module chat_plugin
-- (stubs/prosody) stands in for the chat server's plugin: user search at search.127.0.0.1, room IQs.
local dir = "/tmp/smartcommunity-prosody"

data_path = dir
certificates = dir
pidfile = dir .. "/prosody.pid"
plugin_paths = { dir }
log = { info = dir .. "/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
admins = { "backend@127.0.0.1" }

modules_enabled = {
	"roster"; "saslauth"; "tls"; "disco"; "carbons"; "ping"; "register"; "vcard_legacy";
	"offline"; "adhoc"; "admin_adhoc"; "posix"; "roster_cache_purge"; "chat_plugin";
}
modules_disabled = { "s2s" }

storage = "memory"
authentication = "internal_hashed"
allow_registration = true
ssl = { certificate = dir .. "/127.0.0.1.crt"; key = dir .. "/127.0.0.1.key" }

VirtualHost "127.0.0.1"

Component "conference.127.0.0.1" "muc"
	restrict_room_creation = false
	-- a room is open once its first member joins: the app joins rooms without configuring them
	muc_room_locking = false

Component "search.127.0.0.1" "chat_plugin"
