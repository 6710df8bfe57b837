-- Stand-in for the chat server's plugin that the app talks to (its server-side plugin can't be had), for
-- prosody 0.12: the user search of search.<domain> (jabber:iq:search) and the room IQs of the app's
-- xmpp/iq/ (cn.kinglian.openfire.*), answered from prosody's own accounts, its group chat rooms on
-- conference.<domain> and their members (affiliated users and occupants). An account's nickname and phone
-- come from the backend replacement (a server admin), which enters them when it opens the account:
-- <iq type='set' to='search.<domain>'><query xmlns='jabber:iq:register'><username/><name/><email/></query>;
-- they are kept with the account (store account_details) and go with it.
-- Loaded on the VirtualHost and as the component search.<domain> (.ci/prosody.cfg.lua), from the server's
-- folder, where .ci/start-prosody copies it.
local st = require "util.stanza";
local jid = require "util.jid";
local json = require "util.json";
local usermanager = require "core.usermanager";
local storagemanager = require "core.storagemanager";

if module:get_host_type() == "component" then
	local user_host = module.host:gsub("^search%.", "");
	-- the accounts' host may start after this component: its store is opened when used
	local function details()
		return storagemanager.open(user_host, "account_details");
	end

	module:hook("iq-set/host/jabber:iq:register:query", function (event)
		local stanza, query = event.stanza, event.stanza.tags[1];
		if not usermanager.is_admin(stanza.attr.from, user_host) then
			event.origin.send(st.error_reply(stanza, "auth", "forbidden"));
			return true;
		end
		local store, username, email = details(), query:get_child_text("username"), query:get_child_text("email");
		-- a phone is one account's: an account opened before with it has it no longer
		for other in store:users() do
			if other ~= username and (store:get(other) or {}).email == email then store:set(other, nil); end
		end
		store:set(username, { name = query:get_child_text("name"), email = email });
		event.origin.send(st.reply(stanza));
		return true;
	end);

	-- the form: the key, and which of an account's fields it is matched against (all of them here)
	module:hook("iq-get/host/jabber:iq:search:query", function (event)
		event.origin.send(st.reply(event.stanza):query("jabber:iq:search")
			:tag("x", { xmlns = "jabber:x:data", type = "form" })
				:text_tag("instructions", "Enter a phone number or an account")
				:tag("field", { var = "FORM_TYPE", type = "hidden" }):text_tag("value", "jabber:iq:search"):up()
				:tag("field", { var = "search", type = "text-single", label = "Search" }):up()
				:tag("field", { var = "Username", type = "boolean", label = "Username" }):text_tag("value", "1"):up()
				:tag("field", { var = "username", type = "boolean", label = "Account" }):text_tag("value", "1"):up());
		return true;
	end);

	-- rows (jid, name, email = the phone) of the account named by the key (an account or its jid) and of
	-- the accounts with that phone
	module:hook("iq-set/host/jabber:iq:search:query", function (event)
		local form = event.stanza.tags[1]:get_child("x", "jabber:x:data");
		local key = "";
		for field in (form and form:childtags("field") or function () end) do
			if field.attr.var == "search" then key = field:get_child_text("value") or ""; end
		end
		local store, node, host = details(), jid.split(key);
		local found = {};
		if usermanager.user_exists(node or host or "", user_host) then found[node or host] = true; end
		for username in store:users() do
			local d = store:get(username);
			if d and d.email == key and usermanager.user_exists(username, user_host) then found[username] = true; end
		end
		local x = st.stanza("x", { xmlns = "jabber:x:data", type = "result" })
			:tag("reported")
				:tag("field", { var = "jid", label = "JID", type = "jid-single" }):up()
				:tag("field", { var = "name", label = "Name", type = "text-single" }):up()
				:tag("field", { var = "email", label = "Email", type = "text-single" }):up()
			:up();
		for username in pairs(found) do
			local d = store:get(username) or {};
			x:tag("item")
				:tag("field", { var = "jid" }):text_tag("value", username .. "@" .. user_host):up()
				:tag("field", { var = "name" }):text_tag("value", d.name or username):up()
				:tag("field", { var = "email" }):text_tag("value", d.email or ""):up()
			:up();
		end
		event.origin.send(st.reply(event.stanza):query("jabber:iq:search"):add_child(x));
		return true;
	end);
	return;
end

local ns = "cn.kinglian.openfire.";
local muc_host = "conference." .. module.host;
local details = module:open_store("account_details");
local belongs = { owner = true, admin = true, member = true };

local function muc()
	return prosody.hosts[muc_host].modules.muc;
end

local function room_of(name)
	return name and name ~= "" and muc().get_room_from_jid(name:find("@") and name or name .. "@" .. muc_host);
end

local function room_attrs(room)
	local count = 0;
	for _ in room:each_occupant() do count = count + 1; end
	local name = jid.split(room.jid);
	return { jid = room.jid, name = name, naturalName = room:get_name() or name, subject = select(2, room:get_subject()) or "",
		description = room:get_description() or "", occupantsCount = tostring(count) };
end

local function member_attrs(room, user, affiliation, online)
	local username = jid.split(user);
	local d = details:get(username) or {};
	return { jid = user, username = username, name = d.name or username, email = d.email or "",
		type = affiliation or room:get_affiliation(user) or "none", online = tostring(online or false), roomJid = room.jid };
end

-- the room's members: its affiliated users and its occupants, bare jid -> attributes
local function members(room)
	local online = {};
	for _, occupant in room:each_occupant() do online[occupant.bare_jid] = true; end
	local list = {};
	for user, affiliation in room:each_affiliation() do
		if belongs[affiliation] and jid.node(user) then list[user] = member_attrs(room, user, affiliation, online[user]); end
	end
	for user in pairs(online) do list[user] = list[user] or member_attrs(room, user, nil, true); end
	return list;
end

-- a system message (type, content) of the plugin, as the app's XmppConnectionManager.handleSystemMessage reads it
local function notify(to, type, content)
	module:send(st.message({ from = module.host, to = to }, json.encode({ type = type, content = json.encode(content) })));
end

-- tells the room's other members that user joined (1500003) or left (1500004)
local function notify_members(room, type, user)
	local member = member_attrs(room, user);
	for other in pairs(members(room)) do
		if other ~= user then notify(other, type, { member = member, room = room_attrs(room) }); end
	end
end

local function answer(event, query)
	event.origin.send(st.reply(event.stanza):add_child(query));
	return true;
end

local function fail(event, type, condition)
	event.origin.send(st.error_reply(event.stanza, type, condition));
	return true;
end

-- user becomes a member of the room
local function join(room, user)
	if belongs[room:get_affiliation(user)] then return; end
	room:set_affiliation(true, user, "member");
	notify_members(room, 1500003, user);
end

-- 加入群: <roomJid/><userJid/>, answered with both
module:hook("iq-get/bare/" .. ns .. "JoinMUCIQ:query", function (event)
	local query = event.stanza.tags[1];
	local room = room_of(query:get_child_text("roomJid"));
	if not room then return fail(event, "cancel", "item-not-found"); end
	local user = jid.bare(query:get_child_text("userJid") or event.stanza.attr.from);
	join(room, user);
	return answer(event, st.stanza("query", { xmlns = ns .. "JoinMUCIQ" }):text_tag("roomJid", room.jid):text_tag("userJid", user));
end);

-- 退出群: <roomName/>; the sender is a member no longer
module:hook("iq-set/bare/" .. ns .. "ExitMucRequestIq:query", function (event)
	local query = event.stanza.tags[1];
	local room = room_of(query:get_child_text("roomName"));
	if not room then return fail(event, "cancel", "item-not-found"); end
	local user = jid.bare(event.stanza.attr.from);
	if room:get_affiliation(user) then
		notify_members(room, 1500004, user);
		room:set_affiliation(true, user, "none");
	end
	return answer(event, st.clone(query));
end);

-- 我的群: the rooms the sender belongs to
module:hook("iq-get/bare/" .. ns .. "GetMyMucsIq:query", function (event)
	local user = jid.bare(event.stanza.attr.from);
	local query = st.stanza("query", { xmlns = ns .. "GetMyMucsIq" });
	for room in muc().each_room() do
		if belongs[room:get_affiliation(user)] then query:tag("room", room_attrs(room)):up(); end
	end
	return answer(event, query);
end);

-- 群成员: <roomJid/>
module:hook("iq-get/bare/" .. ns .. "GetMucMembersIq:query", function (event)
	local room = room_of(event.stanza.tags[1]:get_child_text("roomJid"));
	if not room then return fail(event, "cancel", "item-not-found"); end
	local query = st.stanza("query", { xmlns = ns .. "GetMucMembersIq" });
	for _, attrs in pairs(members(room)) do query:tag("member", attrs):up(); end
	return answer(event, query);
end);

-- 拉人入群: <roomName/><users><userJid/>...</users>, by a member; each new member is told (1500001)
module:hook("iq-set/bare/" .. ns .. "PullToMucRequestIq:query", function (event)
	local query = event.stanza.tags[1];
	local room = room_of(query:get_child_text("roomName"));
	if not room then return fail(event, "cancel", "item-not-found"); end
	local from = jid.bare(event.stanza.attr.from);
	if not belongs[room:get_affiliation(from)] then return fail(event, "auth", "forbidden"); end
	local users = query:get_child("users");
	for user_jid in (users and users:childtags("userJid") or function () end) do
		local user = jid.bare(user_jid:get_text());
		if not belongs[room:get_affiliation(user)] then
			join(room, user);
			notify(user, 1500001, { oprator = member_attrs(room, from), room = room_attrs(room) });
		end
	end
	return answer(event, st.clone(query));
end);

-- 搜索群: the rooms whose name holds the query's text
module:hook("iq-get/bare/" .. ns .. "SearchMUCIQ:query", function (event)
	local text = (event.stanza.tags[1]:get_text() or ""):lower();
	local query = st.stanza("query", { xmlns = ns .. "SearchMUCIQ" });
	for room in muc().each_room() do
		local attrs = room_attrs(room);
		if attrs.name:lower():find(text, 1, true) or attrs.naturalName:lower():find(text, 1, true) then
			query:tag("room", attrs):up();
		end
	end
	return answer(event, query);
end);
